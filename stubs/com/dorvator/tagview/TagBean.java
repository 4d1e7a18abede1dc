// Replacement for the TagBean of the TagCloudView library (not served by any registry): one tag of a TagCloudView.
package com.dorvator.tagview;

public class TagBean {
    private int id;
    private String tag;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
