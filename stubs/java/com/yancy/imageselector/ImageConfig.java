// Stand-in for the yancy ImageSelector library's ImageConfig and its Builder.
// ImageSelector opens the system picker, which draws its own screen, so only the
// single/multiple choice is kept; loader, colours, camera and folder have no use there.
package com.yancy.imageselector;

public class ImageConfig {
    final boolean multiSelect;

    private ImageConfig(Builder builder) {
        multiSelect = builder.multiSelect;
    }

    public static class Builder {
        private boolean multiSelect = true;

        public Builder(ImageLoader loader) {
        }

        public Builder steepToolBarColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            return this;
        }

        public Builder titleTextColor(int color) {
            return this;
        }

        public Builder singleSelect() {
            multiSelect = false;
            return this;
        }

        public Builder showCamera() {
            return this;
        }

        public Builder filePath(String path) {
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
