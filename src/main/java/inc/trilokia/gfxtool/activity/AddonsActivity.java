package inc.trilokia.gfxtool.activity;

/**
 * The addons step of the first-run checklist.
 */
public class AddonsActivity extends BaseActivity {
}
