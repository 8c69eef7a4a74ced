// Stand-in for the support library's AppCompatActivity (appcompat-v7: its resources clash with androidx
// here), which PatternLock 2.1.2's activities extend. In an androidx build the library's reference is
// rewritten to androidx's AppCompatActivity (jetifier); this bridge does the same: it is that class.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
