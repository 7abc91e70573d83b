/*
 * Supplies a fixed, in-memory list of third-party license entries as a LicenseSource for the about
 * screens. The list is built once when the class loads. Every getLicenses call returns that same
 * read-only instance, so all callers share it and none can add, remove or replace entries.
 */
package app.about;

import com.appsisle.developerassistant.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LicenseRepository implements LicenseSource {

    private static final List LICENSES = Collections.unmodifiableList(Arrays.asList(new License[] {
        new License(
                "AndroidX Libraries",
                "© 2005 The Android Open Source Project",
                "Apache License, Version 2.0",
                R.raw.license_apache_2_0
        ),
        new License(
                "Android Support libraries",
                "© 2005 The Android Open Source Project",
                "Apache License, Version 2.0",
                R.raw.license_apache_2_0
        ),
        new License(
                "Material Components",
                "© 2005 The Android Open Source Project",
                "Apache License, Version 2.0",
                R.raw.license_apache_2_0
        ),
        new License(
                "Android robot logo",
                "© 2005 The Android Open Source Project",
                "Creative Commons 3.0",
                R.raw.license_creative_commons_android_robot
        ),
        new License(
                "Project Lombok",
                "© 2009 The Project Lombok Authors",
                "The MIT License",
                R.raw.license_mit
        ),
        new License(
                "RxJava",
                "© 2016-present, RxJava Contributors",
                "Apache License, Version 2.0",
                R.raw.license_apache_2_0
        ),
        new License(
                "RxAndroid",
                "© 2015 The RxAndroid authors",
                "Apache License, Version 2.0",
                R.raw.license_apache_2_0
        ),
        new License(
                "RxJava2Debug",
                "© Dana Example",
                "Apache License, Version 2.0",
                R.raw.license_apache_2_0
        ),
        new License(
                "Butter Knife",
                "© 2013 Jordan Sample",
                "Apache License, Version 2.0",
                R.raw.license_apache_2_0
        ),
        new License(
                "CircleImageView",
                "© 2014 Harper Demo",
                "Apache License, Version 2.0",
                R.raw.license_apache_2_0
        ),
        new License(
                "MaterialLoadingProgressBar",
                "© 2014 sampleuser",
                "Apache License, Version 2.0",
                R.raw.license_apache_2_0
        ),
        new License(
                "Material",
                "© 2015 Riley Test",
                "Apache License, Version 2.0",
                R.raw.license_apache_2_0
        ),
        new License(
                "FlexboxLayout",
                "© 2017 Google",
                "Apache License, Version 2.0",
                R.raw.license_apache_2_0
        )
    }));

    /**
     * Returns a raw List, so readers such as LicenseListAdapter cast each element to License.
     */
    @Override
    public List getLicenses() {
        return LICENSES;
    }
}
