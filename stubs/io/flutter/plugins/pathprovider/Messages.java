// Stand-in for io.flutter.plugins.pathprovider.Messages of the Flutter path_provider plugin (not
// served by any registry): the API the plugin answers for Dart.
package io.flutter.plugins.pathprovider;

import java.util.List;

public class Messages {
    public interface PathProviderApi {
        String getTemporaryPath();

        String getApplicationSupportPath();

        String getApplicationDocumentsPath();

        String getApplicationCachePath();

        String getExternalStoragePath();

        List<String> getExternalCachePaths();
    }
}
