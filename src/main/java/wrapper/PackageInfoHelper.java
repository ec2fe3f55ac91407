package wrapper;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Looks up a package's info through the package manager.
 */
public final class PackageInfoHelper {

    public static PackageInfo getPackageInfo(PackageManager manager, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return manager.getPackageInfo(packageName, flags);
    }
}
