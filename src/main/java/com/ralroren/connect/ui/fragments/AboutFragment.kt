/*
 * Shows a fixed block of Hebrew text on a screen and lets a back icon return to the previous
 * navigation destination. onCreateView inflates the binding first and then calls inIt, which fills
 * the text view and attaches the click listener, so the binding is always assigned before inIt
 * reads it.
 */
package com.ralroren.connect.ui.fragments

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ralroren.connect.databinding.FragmentAboutBinding

class AboutFragment: Fragment(){
    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentAboutBinding
    /**
     * trimIndent removes the shared leading indentation and the blank first and last lines, so
     * each text line starts flush.
     */
    private val spannableString: SpannableString = SpannableString("""
    מי אנחנו: חברת אופק מערכות רכב
    משווקת המותג "נשר", הינה חברה מובילה
    בתחום אביזרים מתקדמים וטכנולוגיים בתחום
    הרכב הפועלת למעלה משלושה עשורים ומובילה
    את הענף. תחומי פעילות החברה הינם: ייצור, שיווק
    והתקנה של מערכות מיגון, חיישני חניה, מולטימדיה,
    ניווט ובטיחות לרכב. פעילות החברה מתמקדת
    במגוון רחב של מוצרים בעלי חדשנות טכנולוגית
    המהווים את חוד החנית בתעשיית הרכב. החברה
    חרטה על דגלה את עקרון איכות המוצרים, הפצה
    של הטכנולוגיות המתקדמות ביותר בעולם בתחום
    הרכב, מערכות ניווט מתקדמות עם התממשקות
    למסכי הרכב, מערכות בידור ותקשורת, אביזרי
    בטיחות כנגד תאונות דרכים, חיישני חניה
    מתקדמים, מצלמות עזר קדמיות ואחוריות לחניה,
    מערכות מתקדמות למיגון הרכב כנגד גניבה, מוצרי
    עיצוב יוקרתיים משלימים למערכות התקשורת
    ועוד. החברה מתמחה בין השאר בהתקנות
    מורכבות בכל סוגי הרכב כולל רכבי יוקרה. החברה
    פועלת בין היתר כמתקינת הבית של יבואני רכב
    וחברות ליסינג הגדולות
    """.trimIndent())
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent container, so the container's layout params are not applied to
        // the root view.
        mBinding = FragmentAboutBinding.inflate(inflater)
        inIt()
        return mBinding.root
    }
    private fun inIt(){
        with(mBinding){
            tvAbout.text = spannableString
            ivBack.setOnClickListener {
                // Pops one destination off the navigation back stack; if nothing can be popped it
                // returns false and the screen stays.
                findNavController().popBackStack()
            }
        }
    }
}
