package com.brabeza.ribbon;

import javax.print.attribute.standard.MediaSizeName;

/**
 * A paper size of the print setup panel: its media name, the label shown
 * for it and its media size.
 */
public class PaperSize {

    private final String label;
    private final MediaSizeName mediaSizeName;

    public PaperSize(PrintSetupPanel owner, String name, String label, MediaSizeName mediaSizeName) {
        this.label = label;
        this.mediaSizeName = mediaSizeName;
    }

    public String getLabel() {
        return label;
    }

    public MediaSizeName getMediaSizeName() {
        return mediaSizeName;
    }
}
