/*
 * Empty class declaring no fields or methods of its own.
 */
package com.pritalia.app.model.bean;

public class Register {
}
