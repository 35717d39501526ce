package com.dratevo.car.entity;

/**
 * One generated AI plate: an item of services/get_block_list and the data of services/get_block_data.
 * select is a local flag for the list's pick mode.
 */
public class AiPlateBlockEntity {
    private String block_id;
    private String new_pic_url;
    private boolean select;

    public String getBlock_id() {
        return block_id;
    }

    public String getNew_pic_url() {
        return new_pic_url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
