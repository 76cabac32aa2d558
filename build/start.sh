#!/bin/bash
# Starts the app: launches the manifest's launcher activity under Robolectric and writes a PNG of its
# screen to target/screens/launcher.png (src/test/java/com/evnotec/editor/AppLauncher.java).
set -euo pipefail
cd "$(dirname "$0")/.."
if grep -q '<exclude>com/evnotec/editor/ui/activity/MainActivity.java</exclude>' pom.xml; then
  echo "MainActivity, the launcher, is not in the build yet (see the README): nothing to start."
  exit 1
fi
mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
echo "screen written to target/screens/launcher.png"
