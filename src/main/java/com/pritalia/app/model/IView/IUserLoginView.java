/*
 * Contract a login screen implements: supplies credentials, clears inputs, shows failure and
 * loading states.
 */
package com.pritalia.app.model.IView;

public interface IUserLoginView {

	String getUserName();
	String getPassword();
	void showFailedError();
	void clearUserName();
	void clearPassword();
	void showLoading();
	void hideLoading();
}
