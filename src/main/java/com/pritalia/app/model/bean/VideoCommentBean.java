/*
 * Response model adding a private int status and msg string to BaseBean.
 */
package com.pritalia.app.model.bean;

public class VideoCommentBean extends BaseBean{

    /**
     * status : 0
     * msg :
     */

    private int status;
    private String msg;
}
