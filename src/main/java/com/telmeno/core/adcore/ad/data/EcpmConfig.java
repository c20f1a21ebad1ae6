/*
 * Serializable holder for two eCPM tables, one keyed by source type and position id and one keyed
 * by position type; entries sort by those keys.
 */
package com.telmeno.core.adcore.ad.data;

import java.io.Serializable;
import java.util.List;

/**
 * 广告数据配置：各广告源各广告 ID 的 ecpm，以及各广告位类型的 ecpm
 */
public class EcpmConfig implements Serializable {

    public List<SourceEcpm> sourceItems;

    public List<PositionTypeEcpm> positionTypeItems;

    /**
     * 一个广告源下一个广告 ID 的 ecpm
     */
    public static class SourceEcpm implements Comparable<SourceEcpm>, Serializable {
        public String sourceType;
        public String positionId;
        public String ecpm;

        @Override
        public int compareTo(SourceEcpm o) {
            // Orders by source type first and position id second. Example: ("a", null) sorts
            // before ("a", "x").
            int c = compare(sourceType, o.sourceType);
            return c != 0 ? c : compare(positionId, o.positionId);
        }
    }

    /**
     * 一种广告位类型的 ecpm
     */
    public static class PositionTypeEcpm implements Comparable<PositionTypeEcpm>, Serializable {
        public Integer positionType;
        public String ecpm;

        @Override
        public int compareTo(PositionTypeEcpm o) {
            // Sorts by position type alone, with a null type before any number.
            return compare(positionType, o.positionType);
        }
    }

    /**
     * Null-aware comparison: two nulls are equal and a null sorts before any value, so sorting
     * lists with missing keys does not throw.
     */
    private static <T extends Comparable<T>> int compare(T a, T b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        return a.compareTo(b);
    }
}
