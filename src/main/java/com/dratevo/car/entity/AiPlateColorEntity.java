package com.dratevo.car.entity;

import java.util.List;

/**
 * The colour choices of services/get_block_info: background and font colours.
 */
public class AiPlateColorEntity {
    private List<ColorBean> bg_color;
    private List<ColorBean> font_color;

    public List<ColorBean> getBg_color() {
        return bg_color;
    }

    public List<ColorBean> getFont_color() {
        return font_color;
    }

    /**
     * One colour: its display name and its colour value.
     */
    public static class ColorBean {
        private String title;
        private String color;

        public String getTitle() {
            return title;
        }

        public String getColor() {
            return color;
        }
    }
}
