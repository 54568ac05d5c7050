/*
 * Wraps a FileItem with a kind tag that each subclass reports through getType; the tag's ordinal
 * serves as a list view type, and fromOrdinal turns it back.
 */
package com.drabenex.triviacommon.gallery;

public abstract class BaseGalleryItemType {

    private final FileItem item;

    public BaseGalleryItemType(FileItem item) {
        this.item = item;
    }

    public FileItem getItem() {
        return item;
    }

    public abstract BaseGalleryItemType.GalleryItemTypeEnum getType();

    public enum GalleryItemTypeEnum {
        IMAGE,
        VIDEO,
        CAMERA;

        public static GalleryItemTypeEnum[] getAll() {
            return new GalleryItemTypeEnum[] { IMAGE, VIDEO, CAMERA };
        }

        /**
         * Returns null for an ordinal at or past the number of constants.
         */
        public static GalleryItemTypeEnum fromOrdinal(int ordinal) {
            final GalleryItemTypeEnum[] values = values();

            return (ordinal < values.length) ? values[ordinal] : null ;
        }
    }
}
