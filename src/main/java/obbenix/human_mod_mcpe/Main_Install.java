/*
 * On each tap of the install button, copies the asset named by the mod_file string into the app's
 * external files directory, overwriting any earlier copy. It then asks Minecraft, by package name,
 * to view that copy through a FileProvider content URI. A failed copy shows copy_failed and stops
 * before Minecraft is asked. When no activity of that package takes the intent, minecraft_missing
 * is shown instead.
 */
package obbenix.human_mod_mcpe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the bundled mod file out of assets to external storage and hands it to Minecraft.
 */
public class Main_Install extends AppCompatActivity {

    /**
     * Restricting the intent to this package keeps any other app from taking the file; when none
     * of its activities match, startActivity throws instead of offering a chooser.
     */
    private static final String MINECRAFT_PACKAGE = "com.mojang.minecraftpe";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_install);

        Button install = findViewById(R.id.install);
        install.setOnClickListener(view -> {
            // The mod file name comes from the mod_file string resource, as html_1 names the page.
            String modFile = getResources().getString(R.string.mod_file);
            File file = new File(getExternalFilesDir(null), modFile);
            try (InputStream in = getAssets().open(modFile); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KiB chunks until read gives -1 at end of stream; writing only the
                // read count keeps a short last chunk free of stale bytes.
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                Toast.makeText(Main_Install.this, R.string.copy_failed, Toast.LENGTH_LONG).show();
                return;
            }

            // The provider declared in the manifest lends Minecraft a read grant on the copy.
            Uri uri = FileProvider.getUriForFile(Main_Install.this, getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/octet-stream");
            intent.setPackage(MINECRAFT_PACKAGE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(Main_Install.this, R.string.minecraft_missing, Toast.LENGTH_LONG).show();
            }
        });
    }
}
