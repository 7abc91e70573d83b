package app.about;

import java.io.Serializable;
import java.util.List;

/**
 * The open-source notices the about screens list.
 */
public interface LicenseSource {

    List getLicenses();

    class License implements Serializable {

        public final String name;
        public final String copyright;
        /** The notice title, e.g. the licence name. */
        public final String title;
        /** Raw resource holding the notice text. */
        public final int textRes;

        public License(String name, String copyright, String title, int textRes) {
            this.name = name;
            this.copyright = copyright;
            this.title = title;
            this.textRes = textRes;
        }
    }
}
