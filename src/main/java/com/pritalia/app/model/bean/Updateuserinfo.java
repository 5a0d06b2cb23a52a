/*
 * Response model adding private data and msg strings to BaseBean, without accessors.
 */
package com.pritalia.app.model.bean;

public class Updateuserinfo extends BaseBean {

    /**
     * data :
     * msg :
     */

    private String data;
    private String msg;
}
