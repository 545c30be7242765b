/*
 * Carries three strings, one per membership tier: features, ordinary and advanced. Each is stored
 * and returned unchanged and stays null until set.
 */
package com.zenvarix.habit.common.entity;

import com.zenvarix.habit.common.base.BaseEntity;

public class VipEntity extends BaseEntity {

   private String features;//特色版
   private String ordinary;//普通版
   private String advanced;//高级版

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getOrdinary() {
        return ordinary;
    }

    public void setOrdinary(String ordinary) {
        this.ordinary = ordinary;
    }

    public String getAdvanced() {
        return advanced;
    }

    public void setAdvanced(String advanced) {
        this.advanced = advanced;
    }
}
