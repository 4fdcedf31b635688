/*
 * Builds the home screen, which shows a two-column grid of categories fetched from the network.
 * The theme comes from a stored night-mode flag, and the toolbar and navigation drawer are wired
 * up before the category request is sent. The ad manager gets a page-load callback that opens a
 * choice dialog for the item at a given index, or a no-connection alert when offline.
 * loadCategories sends currentPage to the server, and showEmptyState chooses between the grid and
 * an error panel using items and errorMessage; the panel's retry button calls loadCategories
 * again.
 */
package rta.driving.test.Activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView

import com.google.gson.Gson
import com.google.gson.JsonObject

import app.adapter.CategoryAdapter
import app.callback.LanguageCallback
import app.callback.PageLoadCallback
import app.config.AppConfig
import app.config.PreferenceStore
import main.app.core.listener.BaloButtonClickListener
import main.app.core.listener.DialogCancelClickListener
import main.app.core.listener.DialogOkClickListener
import main.app.core.listener.TestButtonClickListener
import app.ads.AdManager
import app.data.Question
import app.model.SaltedHash
import app.network.LanguageListTask

import okhttp3.MultipartBody

import rta.driving.test.R

class MainActivity : AppCompatActivity(), com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener
{
    lateinit var fab: com.google.android.material.floatingactionbutton.FloatingActionButton
    lateinit var toolbar: Toolbar
    lateinit var navigationView:com.google.android.material.navigation.NavigationView
    lateinit var drawerLayout: DrawerLayout
    lateinit var adManager: AdManager
    // Page number sent as a string in each category request built by loadCategories.
    var currentPage = 1
    var isLoading = false
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: CategoryAdapter
    // Entries may be null, but loadPage uses !! on the entry at the given index, so that entry
    // must be non-null or a NullPointerException is thrown.
    lateinit var items: ArrayList<Question?>
    lateinit var progressBar: ProgressBar
    lateinit var emptyLayout: FrameLayout
    // Must be assigned before showEmptyState takes its empty branch, because reading an unset
    // lateinit property throws.
    lateinit var errorMessage: String
    lateinit var gridLayoutManager: GridLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        val sharedPre = getSharedPreferences("setting", Context.MODE_PRIVATE)
        var ed = sharedPre.edit()
        var isNightMode = sharedPre.getBoolean("night_mode",false)
        // The theme is chosen before super.onCreate and setContentView so the inflated views use
        // it. AppConfig.isNightMode records the choice for later code that picks night-mode
        // drawables and dialog styles.
        if(isNightMode)
        {
            setTheme(R.style.AppTheme2)
            AppConfig.isNightMode=true

        }
        else
        {
            setTheme(R.style.AppTheme)
            AppConfig.isNightMode=false
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        toolbar = findViewById(R.id.toolbar_home) as Toolbar

        setSupportActionBar(toolbar)
        drawerLayout = findViewById(R.id.drawer_layout) as DrawerLayout
        navigationView = findViewById(R.id.nav_view) as com.google.android.material.navigation.NavigationView
        // The toggle links the drawer's open and close state to the toolbar's navigation button.
        val drawerToggle = ActionBarDrawerToggle(this@MainActivity, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        // The drawer indicator is turned off below, so this listener is what opens the drawer when
        // the custom menu icon is tapped.
        drawerToggle.toolbarNavigationClickListener = View.OnClickListener { drawerLayout.openDrawer(GravityCompat.START) }
        drawerToggle.setHomeAsUpIndicator(if(AppConfig.isNightMode) R.drawable.ic_menu2 else R.drawable.ic_menu1)
        drawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()
        drawerToggle.isDrawerIndicatorEnabled = false

        navigationView.setNavigationItemSelectedListener(this)

        adManager = AdManager(this@MainActivity)
        adManager = AdManager(this,object : PageLoadCallback {
            override fun loadPage(page: Int, title: String) {
                // Online: shows a title-less dialog for the item at index page. Offline: shows an
                // alert instead.
                if (adManager.isNetworkAvailable()) {
                    val dialogCross = Dialog(this@MainActivity)
                    dialogCross.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialogCross.setContentView(R.layout.dialog_choose)
                    val cancel = dialogCross.findViewById<View>(R.id.cancel) as ImageView
                    val appName = dialogCross.findViewById<View>(R.id.app_name) as TextView
                    val t1 = dialogCross.findViewById<View>(R.id.t1) as TextView
                    val textView_boton_test = dialogCross.findViewById<View>(R.id.text_view_boton_test) as TextView
                    val textView_boton_balo = dialogCross.findViewById<View>(R.id.text_view_boton_balo) as TextView
                    // Fills the dialog's two labels from optionA and optionD of the item at index
                    // page.
                    appName.text = items[page]!!.optionA
                    t1.text=items[page]!!.optionD

                    // The listeners get the activity, the index and the dialog, so each button can
                    // act on that item and dismiss this dialog.
                    cancel.setOnClickListener(DialogCancelClickListener(this@MainActivity, dialogCross))
                    textView_boton_test.setOnClickListener(TestButtonClickListener(this@MainActivity, page, dialogCross))
                    textView_boton_balo.setOnClickListener(BaloButtonClickListener(this@MainActivity, page, dialogCross))
                    dialogCross.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                    dialogCross.show()
                    // Called after show() so the full-width, wrap-height size applies to the
                    // window that is now displayed.
                    dialogCross.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                } else
                {
                    val str = getString(R.string.err_internet_not_conn)
                    val message = getString(R.string.error_connect_net_tryagain)
                    // The dialog style follows the current theme, so the alert matches day or
                    // night mode.
                    val builder = if (AppConfig.isNightMode) AlertDialog.Builder(this@MainActivity, R.style.ThemeDialog2)
                    else AlertDialog.Builder(this@MainActivity, R.style.ThemeDialog)

                    builder.setTitle(str)
                            .setMessage(message)
                            .setCancelable(true)
                            .setPositiveButton(getString(R.string.ok), DialogOkClickListener(this@MainActivity, builder))
                            .show()
                }
            }
        })

        // Starts empty, so showEmptyState takes its empty branch until items are added.
        items = ArrayList<Question?>()
        progressBar = findViewById(R.id.load_video) as ProgressBar
        emptyLayout = findViewById(R.id.fl_empty) as FrameLayout
        recyclerView = findViewById(R.id.recycler) as RecyclerView
        gridLayoutManager = GridLayoutManager(this, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The position equal to the category count gets the whole row, and every other
            // position gets one of the two columns. With 10 categories, positions 0 to 9 fill five
            // rows two by two, and position 10 spans both columns. This needs adapter to be
            // assigned before the grid lays out.
            override fun getSpanSize(position: Int): Int = if (position == adapter.categories.size) gridLayoutManager.spanCount else 1
        }
        recyclerView.setLayoutManager(gridLayoutManager)
        recyclerView.setItemAnimator(DefaultItemAnimator())
        recyclerView.setHasFixedSize(true)
        fab = findViewById(R.id.fab) as FloatingActionButton
        recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // Position 7 or higher shows the scroll-to-top button, and 6 or lower hides it.
                // With two columns, the button appears once about four rows have scrolled past.
                val verticalScrollOffset = gridLayoutManager.findFirstVisibleItemPosition()
                if (verticalScrollOffset > 6) {
                    fab.show()
                } else {
                    fab.hide()
                }
            }
        })

        fab.setOnClickListener { recyclerView.smoothScrollToPosition(0) }

        // The first request is sent during onCreate, after the grid and its scroll listener exist.
        loadCategories()

        val adView = findViewById(R.id.adView) as LinearLayout
        adManager.showBanner(adView)
    }

    // Each handled item either opens a screen or toggles night mode; the drawer is closed and true
    // is returned in every case, including unmatched ids.
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_about -> startActivity(Intent(this, AboutActivity::class.java))
            R.id.nav_privacy -> startActivity(Intent(this, PrivacyPolicyActivity::class.java))
            R.id.nav_night -> {
                val store = PreferenceStore(this)
                // Stores the opposite of the current flag. recreate() then reruns onCreate, which
                // reads the preference again and applies the other theme.
                store.editor.putBoolean("night_mode", !store.isNightMode()).apply()
                recreate()
            }
        }
        drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    // Builds the request body and starts the task; the result comes back through the
    // LanguageCallbackImpl holding this activity.
    fun loadCategories()
    {
        val taskCompleted = LanguageCallbackImpl(this)
        // Serialises a fresh SaltedHash into a JSON object and adds the method name, the package
        // name and the page to it. The cast assumes SaltedHash serialises to a JSON object.
        val jsonObject = Gson().toJsonTree(SaltedHash(), SaltedHash::class.java) as JsonObject
        jsonObject.addProperty("method_name", "cat_list")
        jsonObject.addProperty("package_name", adManager.context.packageName)
        jsonObject.addProperty("page", currentPage.toString())
        // the request parameters are sent Base64-encoded in the "data" form field
        val encoded = Base64.encode(jsonObject.toString().toByteArray(), Base64.DEFAULT)
        val data = String(encoded)
        var response = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("data", data)
                .build()
        // The body has a single form field, "data", and the task is given the callback that
        // receives the result.
        val categoryListTask = LanguageListTask(taskCompleted,response)
        categoryListTask.execute()
    }

    // With at least one item, shows the grid and hides the panel and spinner. Otherwise hides the
    // grid and rebuilds the error panel from scratch.
    fun showEmptyState() {
        if (items.size > 0) {
            recyclerView.visibility = View.VISIBLE
            emptyLayout.visibility = View.GONE
            progressBar.visibility = View.GONE
        } else {
            recyclerView.visibility = View.GONE
            emptyLayout.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
            // Clears any earlier panel so repeated calls do not stack error views.
            emptyLayout.removeAllViews()
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view: View
            // errorMessage is matched against three string resources to pick a layout. Any other
            // text is replaced with the no-data message, so the panel always shows one of the
            // three layouts with a message that fits it.
            view = if (errorMessage == getString(R.string.no_data_found)) inflater.inflate(R.layout.layout_err_nodata, null)
            else if (errorMessage == getString(R.string.internet_not_conn)) inflater.inflate(R.layout.layout_err_internet, null)
            else if (errorMessage == getString(R.string.err_server)) inflater.inflate(R.layout.layout_err_server, null)
            else {
                errorMessage = getString(R.string.no_data_found)
                inflater.inflate(R.layout.layout_err_nodata, null)
            }
            val t1 = view.findViewById<View>(R.id.tv_empty_msg) as TextView
            t1.text = errorMessage
            val btnRetry = view.findViewById<View>(R.id.btn_empty_try)
            // Retry hides the panel and sends a fresh request for the same currentPage.
            btnRetry.setOnClickListener {
                emptyLayout.visibility = View.GONE
                loadCategories()
            }
            emptyLayout.addView(view)
        }
    }

    // LanguageListTask reaches the screen through this callback.
    class LanguageCallbackImpl(@JvmField val mainActivity: MainActivity) : LanguageCallback

    companion object {
        const val DEFAULT_VALUE=0
    }

}
