/*
 * Subclasses com.onesignal.o1, adding an "sms" prefix to the data passed to its constructor.
 */
package ixvolio;

public class SmsNotification extends com.onesignal.o1 {

    @Override
    public void a() {

    }

    @Override
    public com.onesignal.o1 p(String extraField) {
        // Builds a new instance from extraField, always with explicitClick false.
        return new SmsNotification(extraField, false);
    }

    public SmsNotification(String JSONData, boolean explicitClick) {
        super("sms" + JSONData, explicitClick);
    }
}
