/*
 * Inflates the install_guide layout and nothing more, so all the guide's steps come from that
 * layout's resources.
 */
package obbenix.human_mod_mcpe;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the steps to install and use the mod.
 */
public class Install_Guide extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.install_guide);
    }
}
