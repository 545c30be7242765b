/*
 * Holds the settings ShadowHelper reads when it builds a shadowed background; the values live in
 * the nested Builder, whose setters return it for chaining.
 */
package com.zenvarix.habit.common.view.thirdview.shadow;

import android.graphics.Color;

/**
 * How a shadowed background looks: fill colour or gradient, corner radius, shadow colour, blur
 * and offset.
 */
public class ShadowConfig {

    public static class Builder {
        int color = Color.WHITE;
        int shadowColor = Color.GRAY;
        /**
         * Two or more colours give a left-to-right gradient, one colour is used as a plain fill,
         * and null leaves color in use.
         */
        int[] gradientColorArray;
        int radius;
        int offsetX;
        int offsetY;
        /**
         * Blur radius of the shadow, which ShadowHelper also uses as the inset on each side.
         */
        int shadowRadius = 5;

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder setGradientColorArray(int[] gradientColorArray) {
            this.gradientColorArray = gradientColorArray;
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }
    }
}
