/*
 * Robolectric tests of the recipe list on the Menu tab and its single-temperature and range
 * editors, on a screen tall enough to lay out every row at once. Recipes are kept in
 * PreferencesUtils.menuList in Fahrenheit and shown in the unit set by PreferencesUtils.unit. The
 * tests seed that list and open an editor from a row or directly by intent. They then type into
 * its fields and check the toast, the stored values, the list rows and the target on a home card
 * that cooks the recipe.
 */
package com.wm.shaokao

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BusUtils
import com.wm.shaokao.activity.IntervalTemperActivity
import com.wm.shaokao.activity.SingleTemperActivity
import com.wm.shaokao.bean.Menu
import com.wm.shaokao.bean.MenuInfo
import com.wm.shaokao.bean.ProbeInfo
import com.wm.shaokao.constant.BusConfig
import com.wm.shaokao.utils.PreferencesUtils
import com.wm.shaokao.view.TitleBarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The Menu tab and the two recipe editors. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class MenuTest : AppTest() {

    /**
     * A range recipe stored in Fahrenheit, whose 122 and 212 show as 50°C~100°C.
     */
    private val range = Menu("pic_normal", "串", 0, false, 122, 212)
    /**
     * A getter, so each use reads the list from preferences again and sees what the app last
     * saved.
     */
    private val stored get() = PreferencesUtils.menuList!!.menuList

    /** Home card [index] cooking the recipe [title]; the shown target is returned by the call. */
    private fun cooking(main: Activity, index: Int, title: String, model: Boolean): () -> String {
        BusUtils.post(BusConfig.BUS_TAG_UPDATE_PROBE_BBQ, ProbeInfo(index = index, name = title, model = model))
        val card = main.findViewById<LinearLayout>(R.id.home_probe_layout).getChildAt(index)
        // The lambda reads the card only when called, so it shows changes an editor makes later.
        return { card.findViewById<TextView>(R.id.probe_setting_temper).text.toString() }
    }

    /** Main on a first run (the nine defaults seeded), in °C. */
    private fun main(): Activity {
        PreferencesUtils.unit = true
        PreferencesUtils.menuList = null
        return launch(MainActivity::class.java)
    }

    private fun rowViews(main: Activity): List<View> {
        idle(100)
        val rv = main.findViewById<RecyclerView>(R.id.menu_recycler_view)
        // Sorting by top gives screen order whatever the child order is.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.sortedBy { it.top }
    }

    /**
     * The footer has no title view, so only recipes are listed, each as its title and shown
     * temperature.
     */
    private fun rows(main: Activity) = rowViews(main).mapNotNull { r ->
        r.findViewById<TextView>(R.id.title)?.let { "${it.text} ${r.findViewById<TextView>(R.id.menu_temper).text}" }
    }

    /** The footer sits inside BRVAH's footer layout; a row is its own click target. */
    private fun tapRow(main: Activity, i: Int) = rowViews(main)[i].let { it.findViewById<View>(R.id.add_shadow_layout) ?: it }.performClick()

    /** Appends the range recipe, as stored by an earlier add, and refreshes the list through TAG_MENU. */
    private fun addRange() {
        // Adds to the list read from preferences and writes it back, as the app would after an
        // add.
        PreferencesUtils.menuList = MenuInfo(stored.apply { add(range) })
        BusUtils.post(BusConfig.BUS_TAG_MENU)
    }

    private fun click(a: Activity, id: Int) {
        a.findViewById<View>(id).performClick()
        idle(1100) // the shared debounce window
    }

    private fun Activity.title() = findViewById<TitleBarView>(R.id.title_bar).titleTv.text.toString()
    private fun Activity.edit(id: Int) = findViewById<EditText>(id)

    @Test
    fun firstRunSeedsNineRecipesShownInCelsius() {
        val main = main()
        val seeded = listOf("牛肉 43°C", "小牛肉 43°C", "羊肉 43°C", "猪肉 54°C", "鸡肉 71°C", "火鸡 71°C", "鱼 60°C", "汉堡 71°C", "蔬菜 60°C")
        assertEquals(seeded, rows(main))
    }

    @Test
    fun footerOpensAddThatStoresTheRecipeInFahrenheit() {
        val main = main()
        // Row 9, after the nine recipes, is the footer.
        tapRow(main, 9)
        val add = launchStarted(SingleTemperActivity::class.java)
        idle()
        assertEquals("添加菜谱 ℃", "${add.title()} ${add.findViewById<TextView>(R.id.unit).text}")
        // An add has nothing to delete, so the button is hidden.
        assertEquals(View.GONE, add.findViewById<View>(R.id.btn_delete).visibility)
        add.edit(R.id.edit_name).setText("串")
        add.edit(R.id.edit_temper).setText("60")
        click(add, R.id.btn_add)
        assertEquals("添加成功", lastToast())
        // 60°C is kept as 140℉.
        assertEquals(Menu("pic_normal", "串", 140), stored.last())
        assertTrue(add.isFinishing)
        // The new recipe lands at index 9, ahead of the footer.
        assertEquals("串 60°C", rows(main)[9])
    }

    @Test
    fun singleEditorRejectsEmptiesAndOutOfRange() {
        PreferencesUtils.menuList = MenuInfo(mutableListOf())
        val ok = R.string.toast_setting_suitable_temper
        // In Celsius an empty name, an empty temperature, 0 and 121 are refused; in Fahrenheit 49
        // and 251 are refused.
        for ((celsius, cases) in listOf(
            true to listOf(Triple("", "60", R.string.hint_name), Triple("串", "", R.string.toast_setting_temper), Triple("串", "0", ok), Triple("串", "121", ok)),
            false to listOf(Triple("串", "49", ok), Triple("串", "251", ok))
        )) {
            PreferencesUtils.unit = celsius
            val add = launch(SingleTemperActivity::class.java, Intent(app, SingleTemperActivity::class.java).putExtra("INTENT_PARAM_MENU_TYPE", false))
            for ((name, temper, expected) in cases) {
                add.edit(R.id.edit_name).setText(name)
                add.edit(R.id.edit_temper).setText(temper)
                click(add, R.id.btn_add)
                // The message names the inputs and unit so a failing case can be told apart.
                assertEquals("$name/$temper celsius=$celsius", app.getString(expected), lastToast())
            }
            // Every case was refused, so the editor stays open.
            assertFalse(add.isFinishing)
        }
        assertTrue(stored.isEmpty())
    }

    @Test
    fun singleEditorUpdatesAndTellsCards() {
        val main = main()
        val target = cooking(main, 0, "牛肉", model = true)
        tapRow(main, 0)
        val edit = launchStarted(SingleTemperActivity::class.java)
        idle()
        // The edit screen shows the edit title, the 修改 button, the name locked and the stored
        // temperature converted to 43°C.
        assertEquals("编辑菜谱 修改 牛肉 false 43", "${edit.title()} ${edit.findViewById<Button>(R.id.btn_add).text} " +
            edit.edit(R.id.edit_name).let { "${it.text} ${it.isEnabled}" } + " " + edit.edit(R.id.edit_temper).text)
        edit.edit(R.id.edit_temper).setText("120")
        click(edit, R.id.btn_add)
        assertEquals("修改成功", lastToast())
        // 120°C is stored as 248℉.
        assertEquals(248, stored[0].temper)
        assertEquals("120℃", target())
        assertTrue(edit.isFinishing)
        assertEquals("牛肉 120°C", rows(main)[0])
    }

    /** After a default recipe is deleted, the next start still lists the rest under their own titles. */
    @Test
    fun singleEditorDeletesAfterConfirm() {
        val main = main()
        // Row 1 is the second default recipe, 小牛肉.
        tapRow(main, 1)
        val edit = launchStarted(SingleTemperActivity::class.java)
        idle()
        click(edit, R.id.btn_delete)
        confirmDialog()
        assertEquals("删除成功", lastToast())
        assertTrue(edit.isFinishing)
        // The rows after it move up one place.
        assertEquals("羊肉 43°C", rows(main)[1])
        // A second MainActivity builds its list only from what was saved.
        val next = launch(MainActivity::class.java)
        assertEquals(listOf("牛肉 43°C", "羊肉 43°C"), rows(next).take(2))
        assertEquals(8, stored.size)
    }

    private fun confirmDialog() {
        withText<Button>(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(android.R.string.ok))!!.performClick()
        idle(1000)
    }

    @Test
    fun rangeRowOpensRangeEditorThatUpdatesAndTellsCards() {
        val main = main()
        addRange()
        // The added range recipe takes index 9, and the footer moves to 10.
        assertEquals("串 50°C~100°C", rows(main)[9])
        val target = cooking(main, 1, "串", model = false)
        tapRow(main, 9)
        val edit = launchStarted(IntervalTemperActivity::class.java)
        idle()
        // The edit screen lists name, max, then min, with the unit shown in Celsius.
        assertEquals("编辑菜谱 串 100 50 ℃", edit.title() + " " + listOf(R.id.edit_name, R.id.edit_max_temper, R.id.edit_min_temper).joinToString(" ") { "${edit.edit(it).text}" } +
            " " + edit.findViewById<TextView>(R.id.menu_min_unit).text)
        edit.edit(R.id.edit_max_temper).setText("120")
        edit.edit(R.id.edit_min_temper).setText("60")
        click(edit, R.id.btn_add)
        assertEquals("修改成功", lastToast())
        // 60 and 120°C are stored as 140 and 248℉.
        assertEquals(140 to 248, stored[9].minTemper to stored[9].maxTemper)
        assertEquals("60℃~120℃", target())
        assertTrue(edit.isFinishing)
        assertEquals("串 60°C~120°C", rows(main)[9])
    }

    private fun rangeEditor(celsius: Boolean): Activity {
        PreferencesUtils.unit = celsius
        PreferencesUtils.menuList = MenuInfo(mutableListOf(range.copy()))
        // Opens the range editor directly on index 0 with the range recipe as the menu being
        // edited.
        val intent = Intent(app, IntervalTemperActivity::class.java).putExtra("INTENT_PARAM_MENU", range).putExtra("INTENT_PARAM_MENU_INDEX", 0)
        return launch(IntervalTemperActivity::class.java, intent).also { idle() }
    }

    @Test
    fun rangeEditorRejectsEmptiesOutOfRangeAndMinNotBelowMax() {
        val bad = R.string.toast_setting_suitable_temper
        // Celsius refuses any empty field, a min of 0, a max of 121 and a min equal to the max.
        // Fahrenheit refuses a min of 34 and a max of 251, and accepts 35 to 250.
        for ((celsius, cases) in listOf(
            true to listOf(listOf("", "60", "100") to R.string.hint_name, listOf("串", "60", "") to R.string.hint_max_temper,
                listOf("串", "", "100") to R.string.hint_min_temper, listOf("串", "0", "100") to bad, listOf("串", "60", "121") to bad, listOf("串", "60", "60") to bad),
            false to listOf(listOf("串", "34", "212") to bad, listOf("串", "122", "251") to bad, listOf("串", "35", "250") to R.string.toast_update_menu_success)
        )) {
            val edit = rangeEditor(celsius)
            for ((input, expected) in cases) {
                // Inputs are zipped in the order name, min, max.
                listOf(R.id.edit_name, R.id.edit_min_temper, R.id.edit_max_temper).zip(input).forEach { (id, s) -> edit.edit(id).setText(s) }
                click(edit, R.id.btn_add)
                assertEquals("$input celsius=$celsius", app.getString(expected), lastToast())
            }
            // Only the Fahrenheit round ends with a save, so only that round finishes the editor.
            assertEquals(!celsius, edit.isFinishing)
        }
        // The accepted Fahrenheit values are stored as typed.
        assertEquals(35 to 250, stored[0].minTemper to stored[0].maxTemper)
    }

    @Test
    fun rangeEditorDeletesAfterConfirm() {
        val edit = rangeEditor(celsius = true)
        click(edit, R.id.btn_delete)
        confirmDialog()
        assertEquals("删除成功", lastToast())
        // The only recipe is gone after confirming.
        assertTrue(stored.isEmpty())
        assertTrue(edit.isFinishing)
    }
}
