package com.dratevo.car.widght.pictureSelector;

/**
 * One cell of a picture grid: true for the "add picture" cell.
 */
public class ImageInfoEntity {

    private final boolean isAddButton;

    public ImageInfoEntity(boolean isAddButton) {
        this.isAddButton = isAddButton;
    }
}
