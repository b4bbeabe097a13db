/* Stand-in for Google's User Messaging Platform, which no registry here serves: an error of a consent request or form. */
package com.google.android.ump;

/**
 * Unlike UMP's FormError, this carries no error code or message.
 */
public class FormError {
}
