/*
 * Empty shared parent giving subclasses plain AppCompatActivity behaviour.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
