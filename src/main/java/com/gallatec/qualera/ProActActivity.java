/*
 * Builds the product activation screen as tabs in a ViewPager. A key tab is always present, and a
 * PIN tab is added when AppConfig allows it. When buying is allowed, the user either gets a buy
 * tab (if they have a username) or a standalone buy button (if they do not). A terms tab always
 * comes last. Both buy paths create the ActionStarter that onDestroy later disconnects.
 */
package com.gallatec.qualera;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zenvotro.nicev.RoundButton;
import com.google.android.material.tabs.TabLayout;
import com.gallatec.examsprep.bece.R;
import com.qualera.db.UserTable;

import unnamed.ActionStarter;
import unnamed.AppConfig;
import unnamed.BaseActivity2;
import unnamed.BillingConnection;
import unnamed.Checks2;
import unnamed.KeyActivationFragment;
import java.util.concurrent.ExecutorService;
import unnamed.PaymentOptionsFragment;
import unnamed.PinActivationFragment;
import unnamed.RandomSource;
import unnamed.ClickListener2;
import unnamed.TabPagerAdapter;
import unnamed.TermsFragment;

public class ProActActivity extends BaseActivity2 {

    public ViewPager pager;
    public RoundButton buyButton;
    public View buyButtonContainer;
    public ActionStarter activationManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_activation);
        setupToolbarWithBack("Product Activation");
        pager = findViewById(R.id.viewpager);
        buyButton = findViewById(R.id.buy_button);
        buyButtonContainer = findViewById(R.id.buy_button_container);
        pager.setPageTransformer(true, new RandomSource((byte) 22));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // Tab order follows the addTab calls, so Key is first and "T & C" is always last.
        adapter.addTab(new KeyActivationFragment(), "Key");
        if (AppConfig.allowPin) {
            adapter.addTab(new PinActivationFragment(), "PIN");
        }

        if (AppConfig.allowBuy && UserTable.getInstance().hasUsername()) {
            activationManager = new ActionStarter(this);
            adapter.addTab(new PaymentOptionsFragment(), "Buy Activation Key");
        }

        // This condition and the one above differ only on hasUsername, so at most one buy path
        // runs. In every other case, including a user with a username, the button container is
        // hidden.
        if (AppConfig.allowBuy && !UserTable.getInstance().hasUsername()) {
            activationManager = new ActionStarter(this);
            buyButton.setIcon(Checks2.tint(Checks2.toBitmap(getDrawable(R.drawable.ic_payment)), -1));
            buyButton.setFillColor(getResources().getColor(R.color.darkColorAccent));
            buyButton.setRadiusRelativeSize(0.5f);
            buyButton.setIconGravity(3);
            buyButton.setText("Buy Activation Key");
            buyButton.setOnClickListener(new ClickListener2(this, (byte) 0));
        } else {
            buyButtonContainer.setVisibility(View.GONE);
        }

        adapter.addTab(new TermsFragment(), "T & C");
        pager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);
    }

    @Override
    public final String getScreenName() {
        return "proact";
    }

    @Override
    public final void onDestroy() {
        // Teardown runs only when a starter and its connection both exist. It disconnects first,
        // then shuts down the connection's executor, then drops the connection reference.
        if (activationManager != null && (BillingConnection) activationManager.connection != null) {
            activationManager.disconnect();
            ((ExecutorService) ((BillingConnection) activationManager.connection).executor).shutdown();
            activationManager.connection = null;
        }

        super.onDestroy();
    }
}
