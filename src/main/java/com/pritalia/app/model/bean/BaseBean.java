package com.pritalia.app.model.bean;

import java.io.Serializable;

/**
 * Base of the reply beans.
 */
public class BaseBean implements Serializable {
}
