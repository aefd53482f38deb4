/*
 * Checked exception whose default message tells the developer to run the library's injection call
 * at startup; a custom message can replace it.
 */
package com.zallazo.core.exception;

/**
 * An Exception generated for CoreLibrary's guard
 */
public class CoreLibraryNullPointerException extends Exception {

	public static String error_message = "You may forget calling the method:"
			+ "\"CoreLibrary.InJect(Context context)\"(and so on...) on the project's "
			+ "Application class or some launcher Activity"
            + "\n\tIf you have any questions, you can email to:"
            + "\"support@mail.example\" :)"
            + "\n";

	public CoreLibraryNullPointerException() {
		super(error_message);
	}

	public CoreLibraryNullPointerException(String detailMessage) {
		super(detailMessage);
	}

    /**
     * Returns only the message, so printing this exception shows no class name.
     */
    @Override
	public String toString() {
		return getLocalizedMessage();
	}
}
