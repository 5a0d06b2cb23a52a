/*
 * Parsed page of videos: a status code, a message and rows with ids, type, episode count, title,
 * department, update time, path, length, cover and description. TimeString is the only logic; it
 * turns the length in seconds into a clock string.
 */
package com.pritalia.app.ui.view.Academy.bean;

import java.util.List;

/**
 * academyService/video/appGetPageVideoListsByVideoId: a page of the videos of one column (videoType
 * "1" is a series with chaptersNumber episodes).
 */
public class VideoListsBean {
    private String code;
    private String message;
    private List<Data> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String videoId;
        private String videoType;
        /**
         * Text as sent; parse it before using it as a count.
         */
        private String chaptersNumber;
        private String title;
        private String departmentName;
        private String updateTime;
        private String videoPath;
        /** length in seconds */
        private String videoTime;
        private String coverImage;
        private String content;

        public String getId() {
            return id;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getVideoType() {
            return videoType;
        }

        public String getChaptersNumber() {
            return chaptersNumber;
        }

        public String getTitle() {
            return title;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getContent() {
            return content;
        }

        /** the length as mm:ss */
        public String TimeString() {
            long s;
            try {
                // A null, empty or non-numeric videoTime makes parseLong throw
                // NumberFormatException, which is caught to return an empty string.
                s = Long.parseLong(videoTime);
            } catch (NumberFormatException e) {
                return "";
            }
            // Splits whole seconds with / and %: "125" gives 2 and 5, printed "02:05". Minutes are
            // not wrapped into hours, so "3725" gives "62:05".
            return String.format("%02d:%02d", s / 60, s % 60);
        }
    }
}
