/*
 * Declares an empty public final class in the dialog package, with no fields or methods.
 */
package com.pritalia.app.ui.dialog;

public final class DialogUtil$$ExternalSyntheticBackport0 {
}
