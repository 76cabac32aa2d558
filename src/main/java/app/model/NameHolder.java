/*
 * Mutable holder for a single name string, null until assigned.
 */
package app.model;

public class NameHolder {
    public String name;
}
