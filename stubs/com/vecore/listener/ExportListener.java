// Stand-in for the closed vecore video engine: export progress callbacks.
package com.vecore.listener;

public interface ExportListener {
    void onExportStart();

    /**
     * @return false to cancel the export
     */
    boolean onExporting(int progress, int max);

    void onExportEnd(int result, int extra, String info);
}
