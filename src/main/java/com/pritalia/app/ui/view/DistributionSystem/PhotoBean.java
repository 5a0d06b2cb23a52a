package com.pritalia.app.ui.view.DistributionSystem;

/**
 * Response holder; data is a plain string, not a nested object.
 */
public class PhotoBean {
    public String code;
    public String message;//错误提示，或正确返回的提示
    public String data;
}
