/*
 * Pairs the new-password screen's view callbacks with the presenter's two requests: setting a
 * password after registration, and changing or resetting it.
 */
package com.tsy.welfare.ui.login.newpsd;

public interface INewPsdContract {
    interface View {
        void dealDifferentType(String curCode);

        void setPsdSuccess();

        void modifyPsdSuccess();

        void addNameInput();
    }

    interface Presenter {
        void modifyPsd(String userName, String phoneNumber, String password);

        void setPsd(String phoneNumber, String password);
    }
}
