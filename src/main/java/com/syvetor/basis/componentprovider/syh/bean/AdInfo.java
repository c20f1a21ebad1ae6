/*
 * Mutable holder that AdSlot.getInfo fills from the loaded ad: id from the loader, value from its
 * ecpm, source from its source type, tag from the requested position ID.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * 已加载广告的信息：广告位、价值（ecpm）、广告源和标记
 */
public class AdInfo {

    private String id;

    /**
     * Reads 0.0 until set.
     */
    private double value;

    private String source;

    private String tag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
