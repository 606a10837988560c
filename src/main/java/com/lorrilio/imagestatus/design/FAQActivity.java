/*
 * Builds a fixed, in-order list of question-and-answer pairs and shows them in a vertical
 * RecyclerView through FaqAdapter. Each answer is written as HTML, parsed with Html.fromHtml, then
 * turned into a plain String, so the rows receive text with markup resolved but no spans. onCreate
 * inflates the data-bound layout first, then fills faqItems, then builds the adapter from that
 * same list. The included toolbar gets a fixed title and a back button that plays a tap sound
 * before the normal back handling.
 */
package com.lorrilio.imagestatus.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorrilio.imagestatus.adapter.FaqAdapter;
import com.lorrilio.imagestatus.databinding.RecyclerListBindingBase;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.KeyValue;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Screen state lives in instance fields. A recreated activity builds a new instance, so the list
 * is filled once per instance and rows are never duplicated across configuration changes.
 */
public class FAQActivity extends AppCompatActivity {

    /**
     * Binding returned by DataBindingUtil for the activity layout. It holds the RecyclerView and
     * the included toolbar binding, and it is only non-null after onCreate has called
     * setContentView.
     */
    RecyclerListBindingBase binding;
    /**
     * Always the activity itself, assigned in onCreate. The click handler and adapter use it as
     * their Context; the back button can only fire after onCreate, so the field is set by then.
     */
    Activity activity;
    /**
     * Adapter built over faqItems after the list is complete. It is kept in a field but is not
     * used again in this class.
     */
    FaqAdapter adapter;

    /**
     * Backing list shared by reference with FaqAdapter, so row order equals insertion order in
     * onCreate. Adding to it after the adapter is attached would need an adapter change
     * notification before the RecyclerView shows the new rows.
     */
    ArrayList<KeyValue> faqItems = new ArrayList<>();

    /**
     * Plays the tap sound through AppUtils with this activity as context, then hands off to the
     * default back behaviour. The sound call comes first, so it starts before the activity begins
     * finishing.
     */
    private void onBackClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    /**
     * Appends one pair with the question as key and the answer as value. Empty or repeated
     * questions are not checked and simply produce another row.
     */
    private void addItem(String question, String answer) {
        faqItems.add(new KeyValue(question, answer));
    }

    /**
     * ViewPump interception has to be in place before any view is inflated. Wrapping the context
     * here, rather than in onCreate, means the setContentView call sees the wrapped context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    /**
     * The suppression covers the hard-coded "FAQ" title passed to setText below.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout, sets it as the content view and returns the generated binding in
        // one step. Every binding access below depends on this running first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_faq);
        this.activity = this;

        // includedBinding is the binding of the layout included for the toolbar. Its views are
        // reached through it rather than directly on the outer binding.
        binding.includedBinding.titleText.setText("FAQ");
        // The lambda only forwards to onBackClicked, which keeps the sound and back logic in one
        // method.
        binding.includedBinding.backButton.setOnClickListener(v -> onBackClicked(v));
        // Answers are HTML; the overload taking flags is only available from API 24
        addItem("Cannot Save or Share image ?", (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml("<html><body><p align=\"justify\">To share or download image from Picture Quotes & Creator App you must allow Write Permission to app.<br><br>Please follow below steps<br>&#8226;    Go-To Settings<br>&#8226;    Go-To App Manage(App Settings)<br>&#8226;    Find out Picture Quotes & Creator app  from installed application list and select.<br>&#8226;    Go-To Permission Section.<br>&#8226;    Turn on Storage Permission.</p></body></html>", Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml("<html><body><p align=\"justify\">To share or download image from Picture Quotes & Creator App you must allow Write Permission to app.<br><br>Please follow below steps<br>&#8226;    Go-To Settings<br>&#8226;    Go-To App Manage(App Settings)<br>&#8226;    Find out Picture Quotes & Creator app  from installed application list and select.<br>&#8226;    Go-To Permission Section.<br>&#8226;    Turn on Storage Permission.</p></body></html>")).toString());

        // The escaped quotes belong to the question text itself, so the row title shows them
        // literally. Html.fromHtml decodes the numeric entity for a bullet into the character
        // itself, and each br tag becomes a newline in the resulting text.
        addItem("Problem in \"Always share on facebook\", Clear Default Share", (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml("<html><body><p align=\"justify\">While sharing an image if you accidentally select Appliation like Facebook, WhatsApp, Twitter as Always, you need to clear default share from always to just once.<br><br>If you accidentally make Facebook as Always share and another time you did not want to share Facebook you just need to clear default option using below method.<br><br>Please follow below steps<br>&#8226;    Go-To Settings.<br>&#8226;    Go-To App Manage(App Settings).<br>&#8226;    Select Facebook(The app which you want to remove from default.) from application list.<br>&#8226;    Find out \"Open by default\" and select it.<br>&#8226;    Now you can get button called \"CLEAR DEFAULTS\", and work done.</p></body></html>", Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml("<html><body><p align=\"justify\">While sharing an image if you accidentally select Appliation like Facebook, WhatsApp, Twitter as Always, you need to clear default share from always to just once.<br><br>If you accidentally make Facebook as Always share and another time you did not want to share Facebook you just need to clear default option using below method.<br><br>Please follow below steps<br>&#8226;    Go-To Settings.<br>&#8226;    Go-To App Manage(App Settings).<br>&#8226;    Select Facebook(The app which you want to remove from default.) from application list.<br>&#8226;    Find out \"Open by default\" and select it.<br>&#8226;    Now you can get button called \"CLEAR DEFAULTS\", and work done.</p></body></html>")).toString());

        // toString keeps only the visible text of the anchor and drops its href. The row still
        // shows the address here only because the anchor text repeats it; with different anchor
        // text, the target would not appear.
        addItem("I have upgraded \"Premium Features\". Does this upgrade work across my all the devices?", (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml("<html><body><p align=\"justify\">While you made purchase in Application using Gmail Id, purchased item will be stored on your gmail id, so if you use that gmail id in another device you can get your previous purchases without paying.<br><br>To restore your purchase in another device you must have to restore purchase using \"Restore Purchase\" button given in PREMIUM FEATURES screen.<br><br>If inner purchases are still not restored in your device then please forward us your purchase invoice mail at <a href=\"mailto:contact@mail.example\">contact@mail.example</a></p></body></html>", Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml("<html><body><p align=\"justify\">While you made purchase in Application using Gmail Id, purchased item will be stored on your gmail id, so if you use that gmail id in another device you can get your previous purchases without paying.<br><br>To restore your purchase in another device you must have to restore purchase using \"Restore Purchase\" button given in PREMIUM FEATURES screen.<br><br>If inner purchases are still not restored in your device then please forward us your purchase invoice mail at <a href=\"mailto:contact@mail.example\">contact@mail.example</a></p></body></html>")).toString());

        // Both branches of each ternary parse the same HTML; only the fromHtml overload differs by
        // API level. A wording change must therefore be made in both string literals, or devices
        // on either side of API 24 will show different answers.
        addItem("How to Remove watermark?", (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml("<html><body><p align=\"justify\">&#8226;    To remove Watermark i.e. \"Picture Quotes & Creator App\" from the quotes you create, you need to purchase the REMOVE WATERMARK premium feature.<br><br>&#8226;    To purchase REMOVE WATERMARK feature, go to navigation drawer from top left side and navigate to PREMIUM FEATURES then click on REMOVE WATERMARK.</p></body></html>", Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml("<html><body><p align=\"justify\">&#8226;    To remove Watermark i.e. \"Picture Quotes & Creator App\" from the quotes you create, you need to purchase the REMOVE WATERMARK premium feature.<br><br>&#8226;    To purchase REMOVE WATERMARK feature, go to navigation drawer from top left side and navigate to PREMIUM FEATURES then click on REMOVE WATERMARK.</p></body></html>")).toString());

        addItem("How to Add Your watermark?", (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml("<html><body><p align=\"justify\">&#8226;    Write your quotes using double tap on center of the screen.<br><br>&#8226;    Click on the copyright icon ©.<br><br>&#8226;    Watermark screen will let you type your own watermark text and change style.<br><br>&#8226;    Click on APPLY icon from top right corner to apply your changes.</p></body></html>", Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml("<html><body><p align=\"justify\">&#8226;    Write your quotes using double tap on center of the screen.<br><br>&#8226;    Click on the copyright icon ©.<br><br>&#8226;    Watermark screen will let you type your own watermark text and change style.<br><br>&#8226;    Click on APPLY icon from top right corner to apply your changes.</p></body></html>")).toString());

        // The long answer is split with the + operator across source lines. Because all parts are
        // literals, they join into one constant at compile time, and the line breaks in the source
        // add nothing to the text.
        addItem("Restore your purchase", (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml("<html><body><p align=\"justify\">&#8226;    While you made purchase in Picture Quote & Creator App, your purchase stored in Primary Google email address that you added " +
                "to your device, so if you want to restore your purchase you must have same google email address that you use to purchase.<br><br>&#8226;    To restore your purchases, go to PREMIUM FEATURES and click on RESTORE PURCHASE button but make sure you have TURNED " +
                "ON YOUR INTERNET CONNECTION</p></body></html>", Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml("<html><body><p align=\"justify\">&#8226;    While you made purchase in Picture Quote & Creator App, your purchase stored in Primary Google email address that you added " +
                "to your device, so if you want to restore your purchase you must have same google email address that you use to purchase.<br><br>&#8226;    To restore your purchases, go to PREMIUM FEATURES and click on RESTORE PURCHASE button but make sure you have TURNED " +
                "ON YOUR INTERNET CONNECTION</p></body></html>")).toString());

        // This answer is identical to the two that follow. Each one is parsed separately, so
        // changing the shared wording means editing all six literals across the three calls.
        addItem("Purchased REMOVE ADs Premium Feature but it still shows ads.", (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml("<html><body><p align=\"justify\">&#8226;    There are two ways you can fix this problem:<br><br>1) Close the app completely and restart it keeping your internet on.<br>2) Navigate to PREMIUM FEATURE screen and click on RESTORE PURCHASE button.</p></body></html>", Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml("<html><body><p align=\"justify\">&#8226;    There are two ways you can fix this problem:<br><br>1) Close the app completely and restart it keeping your internet on.<br>2) Navigate to PREMIUM FEATURE screen and click on RESTORE PURCHASE button.</p></body></html>")).toString());

        // Second of the three entries that share one answer text. Only the question string sets it
        // apart in the list.
        addItem("Purchased REMOVE WATERMARK Premium Feature but it still shows a Watermark.", (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml("<html><body><p align=\"justify\">&#8226;    There are two ways you can fix this problem:<br><br>1) Close the app completely and restart it keeping your internet on.<br>2) Navigate to PREMIUM FEATURE screen and click on RESTORE PURCHASE button.</p></body></html>", Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml("<html><body><p align=\"justify\">&#8226;    There are two ways you can fix this problem:<br><br>1) Close the app completely and restart it keeping your internet on.<br>2) Navigate to PREMIUM FEATURE screen and click on RESTORE PURCHASE button.</p></body></html>")).toString());

        // Third entry with the shared answer. These three rows appear next to each other in the
        // order they are added here.
        addItem("Purchased PREMIUM IMAGES but it still says to buy it while using an image.", (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml("<html><body><p align=\"justify\">&#8226;    There are two ways you can fix this problem:<br><br>1) Close the app completely and restart it keeping your internet on.<br>2) Navigate to PREMIUM FEATURE screen and click on RESTORE PURCHASE button.</p></body></html>", Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml("<html><body><p align=\"justify\">&#8226;    There are two ways you can fix this problem:<br><br>1) Close the app completely and restart it keeping your internet on.<br>2) Navigate to PREMIUM FEATURE screen and click on RESTORE PURCHASE button.</p></body></html>")).toString());

        // The address at the end is inside the paragraph as plain text, not an anchor. After
        // toString, it reaches the adapter as ordinary characters with no link span.
        addItem("How to Find out your In-app Purchases?", (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml("<html><body><p align=\"justify\">&#8226;    Go to payments.google.com.<br><br>&#8226;    Find Other purchase activity.<br><br>&#8226;    Select View purchases<br><br>&#8226;    Select an order to see your receipt or Please follow below links for get your all purchase.<br>https://support.google.com/googleplay/answer/2850369?hl=en</p></body></html>", Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml("<html><body><p align=\"justify\">&#8226;    Go to payments.google.com.<br><br>&#8226;    Find Other purchase activity.<br><br>&#8226;    Select View purchases<br><br>&#8226;    Select an order to see your receipt or Please follow below links for get your all purchase.<br>https://support.google.com/googleplay/answer/2850369?hl=en</p></body></html>")).toString());

        // Another three-part concatenated literal, repeated in the pre-API-24 branch. Both copies
        // have to stay split in the same way when edited.
        addItem("Uninstall Application Completely", (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml("<html><body><p align=\"justify\">If you have multiple Google account in your device, and you want to " +
                "restore IN-APP purchase in Picture Quotes & Creator application then you have to first Uninstall Picture Quotes & Creator application " +
                "completely, follow below steps to uninstall application completely.<br><br>&#8226;    Go to Settings.<br><br>&#8226;    Select Apps (Manage Apps or App Manager).<br><br>&#8226;    Find and open the application that you want to uninstall<br><br>&#8226;    Then, open the overflow menu (3 vertical dots that displaying top right side), and choose Uninstall for all users.<br><br>&#8226;    Now you can switch Google account which you used to purchase in Picture Quotes & Creator and Set as primary account of the your play store.</p></body></html>", Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml("<html><body><p align=\"justify\">If you have multiple Google account in your device, and you want to " +
                "restore IN-APP purchase in Picture Quotes & Creator application then you have to first Uninstall Picture Quotes & Creator application " +
                "completely, follow below steps to uninstall application completely.<br><br>&#8226;    Go to Settings.<br><br>&#8226;    Select Apps (Manage Apps or App Manager).<br><br>&#8226;    Find and open the application that you want to uninstall<br><br>&#8226;    Then, open the overflow menu (3 vertical dots that displaying top right side), and choose Uninstall for all users.<br><br>&#8226;    Now you can switch Google account which you used to purchase in Picture Quotes & Creator and Set as primary account of the your play store.</p></body></html>")).toString());

        // Multiple spaces after the last bullet entity sit inside HTML text, so how they render
        // depends on the whitespace handling of Html.fromHtml and not on the source spacing.
        addItem("Switch Google accounts in a Google Play app", (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml("<html><body><p align=\"justify\">If you have problem in restoring purchases then it can be the issue of multiple account you are using on Google Play app, because when you install Picture Quotes & Creator app from google play store and " +
                "purchase from another google account that you made primary account later(while adding another google account after some time).<br><br>&#8226;    Open a Google Play app.<br><br>&#8226;    Tap Menu (If you don't see the menu icon in the top left corner, tap back until you're on the app home screen).<br><br>&#8226;    Look for the name and email address of the account you're using at the top of the screen.<br><br>&#8226;    Tap the Down arrow.<br><br>&#8226;        Tap the account you want to use.(Now selected google account is your primary google of the play store).</p></body></html>", Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml("<html><body><p align=\"justify\">If you have problem in restoring purchases then it can be the issue of multiple account you are using on Google Play app, because when you install Picture Quotes & Creator app from google play store and " +
                "purchase from another google account that you made primary account later(while adding another google account after some time).<br><br>&#8226;    Open a Google Play app.<br><br>&#8226;    Tap Menu (If you don't see the menu icon in the top left corner, tap back until you're on the app home screen).<br><br>&#8226;    Look for the name and email address of the account you're using at the top of the screen.<br><br>&#8226;    Tap the Down arrow.<br><br>&#8226;        Tap the account you want to use.(Now selected google account is your primary google of the play store).</p></body></html>")).toString());


        // Last entry added, so it becomes the final row of the list. Nothing here reads this text
        // back; it only goes to the adapter.
        addItem("Any other questions?", (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml("<html><body><p align=\"justify\">&#8226;    You can send us a message, from navigation menu click on SETTINGS and then CONTACT US.<br><br>&#8226;    Write your questions and submit, we will respond you in a short time.<br><br>&#8226;    You can also share your queries and feedback through an email at contact@mail.example</p></body></html>", Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml("<html><body><p align=\"justify\">&#8226;    You can send us a message, from navigation menu click on SETTINGS and then CONTACT US.<br><br>&#8226;    Write your questions and submit, we will respond you in a short time.<br><br>&#8226;    You can also share your queries and feedback through an email at contact@mail.example</p></body></html>")).toString());


        // A vertical LinearLayoutManager, the default orientation, stacks one FAQ row per line in
        // list order.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        // The RecyclerView needs a layout manager before it can lay out any rows, so it is set
        // before the adapter.
        binding.recyclerView.setLayoutManager(manager);
        // The adapter gets the filled list itself, not a copy, so faqItems and the adapter's data
        // stay the same object from here on.
        adapter = new FaqAdapter(faqItems, activity);
        // Attaching the adapter last means the first layout pass already sees every entry, so no
        // change notification is needed for the initial content.
        binding.recyclerView.setAdapter(adapter);

    }
}
