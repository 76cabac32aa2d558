package app.editor.export.source;

/**
 * What the export task is given to render from: the export's glitch filter.
 */
public interface ExportSource {
}
