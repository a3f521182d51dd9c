/*
 * Shows one block of text in a fragment. If the "text" argument holds a string, that string is
 * shown as plain text. Otherwise a built-in rich Text is formatted into the view through a
 * SpannableFormatter taken from Koin. The binding comes from a delegate built on
 * TextBindingInflater: onCreateView fills in the text and returns the root, and onViewCreated then
 * attaches a click listener to the dummy view. The sample content is built in the constructor,
 * before any view exists.
 */
package app.mainnav

import android.os.Bundle
import android.text.method.MovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.content.Block as Annotation
import app.content.ArticleReference
import app.content.NoContent as Bildunterschrift
import app.content.TextNone as Notation
import app.content.Text
import app.content.TextInline
import navigation.HttpClient
import app.ui3.SpannableFormatter
import de.fenvatec.oneapp.baseapp.impl.databinding.FragmentTextBinding
import de.fenvatec.oneapp.core.shared.ui.binding.ViewBindingHolder
import de.fenvatec.oneapp.core.shared.ui.binding.requireBinding
import de.fenvatec.oneapp.core.shared.ui.binding.viewBinding
import org.koin.android.ext.android.getKoin
import org.koin.java.KoinJavaComponent
import view.ContextInfoProvider

class TextFragment: Fragment(), ViewBindingHolder<FragmentTextBinding> {

    /**
     * The delegate inflates through TextBindingInflater, so a layout missing any required view
     * fails with a NullPointerException naming it.
     */
    private val bindingDelegate = viewBinding(TextBindingInflater)
    override val binding by bindingDelegate

    /**
     * Resolved from Koin on first read rather than at construction. SYNCHRONIZED ensures that
     * concurrent first reads create the instance only once.
     */
    val trackingService: HttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<HttpClient>(
        HttpClient::class, null, null) }

    // Sample rich text, shown when no "text" argument is passed.
    val textValue: Text


    /**
     * Runs during construction, so textValue is assigned exactly once, before onCreateView can
     * read it. The single empty markings list is shared by every run that has no markers.
     */
    init {
        val markings = emptyList<Annotation>()
        textValue = Text(
            listOf(
                TextInline(
                    "Die Zahlen, die die Autobranche kurz vor dem Koalitionsgipfel veröffentlicht hatte, sollten die Zweifler doch noch auf Kurs bringen. Um 75 Prozent brachen die Neuzulassungen demnach in Europa zuletzt ein. Besonders betroffen: die stark von der Corona-Krise gebeutelten Länder wie Italien (minus 98 Prozent) und Spanien (minus 97 Prozent). Der Autolobbyverband rechnete nun vor, dass die Kosten des Stillstands der größten deutschen Industrie für die Gesellschaft riesig seien. Auf fünf Milliarden Euro pro Monat schätzt der VDA Belastungen durch entgangene Steuern, Sozialbeiträge oder\u00a0Kurzarbeitergeld.\r\n\r\n", markings),
                TextInline(
                    "Doch am Abend machte sich Ernüchterung in Deutschlands größter Branche breit. Denn das lange Werben der Autoindustrie um Kaufprämien für Benziner und Diesel war erfolglos. Der Bund will der Einigung zufolge lediglich den  ",
                    markings
                ),
                TextInline("Kauf von Elektroautos fördern  ", listOf(Notation, Bildunterschrift)),
                TextInline(
                    "- das allerdings deutlich. Bis Ende des kommenden Jahres soll die bereits bestehende Kaufprämie des Bundes verdoppelt werden. Wer dann ein E-Auto zum Preis von bis zu 40\u00a0000 Euro kauft, kann weiter mit der bisherigen Förderung von 6000 Euro rechnen, die sich Bund und Konzerne teilen.  ",
                    markings
                ),
                TextInline(
                    "Der Bund legt nun aber noch mal 3000 Euro drauf und rechnet dafür insgesamt mit einem Finanzbedarf von zwei Milliarden ",
                    listOf(Bildunterschrift)
                ),
                TextInline("Euro. \r\n\r\n ", markings),
                TextInline(
                    "Zudem will die große Koalition zusätzlich 2,5 Milliarden Euro in den Ausbau einer moderneren und sichereren ",
                    markings
                ),
                TextInline(
                    "Ladesäulen-Infrastruktur ",
                    listOf(Notation)
                ),
                TextInline(
                    "Zinvestieren, um es Besitzern von E-Autos leichter zu machen. Dieses und kommendes Jahr sollen zudem\u00a0",
                    markings
                ),
                TextInline(
                    "Investitionen der Branche in Zukunftstechnologien\u00a0",
                    listOf(Notation)
                ),
                TextInline(
                    "mit jeweils einer Milliarde Euro gefördert werden. Auch weitere Standorte für eine Batterieproduktion können auf zusätzliche Mittel hoffen. Allein die Hersteller von Lkws könnten von Kaufprämien für Verbrenner profitieren. Allerdings will die ",
                    markings
                ),
                TextInline(
                    "Bundesregierung ",
                    listOf(Notation, ArticleReference.WebReference("https://newspaper.example/thema/Bundesregierung", true))
                ),
                TextInline(
                    "dafür keine eigenen Mittel zur Verfügung stellen, sondern sich dafür einsetzen, dass die EU-Kommission ein entsprechendes Programm auflegt. Es soll dem Beschlusspapier vom Mittwochabend zufolge einen Zuschuss beim Austausch von Euro-5-Lkws von 15\u00a0000 Euro vorsehen, beim Austausch von Euro-3- oder Euro-4-Fahrzeugen von 10\u00a0000\u00a0Euro.\u00a0",
                    markings
                )
            )
        )
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding = requireBinding() as FragmentTextBinding
        // Read as null both when no arguments bundle was set and when it lacks a "text" key.
        val str = arguments?.getString("text")

        // Only null selects the sample. An empty string still takes the plain branch and leaves
        // the view empty.
        if(str == null) {
            with(binding.text) {
                // A ContextInfoProvider wrapping this text view is passed to Koin as the
                // formatter's parameter.
                val formatter = KoinJavaComponent.get<SpannableFormatter>(SpannableFormatter::class.java, null, ContextInfoProvider(this))
                // The movement method is set only on the formatted branch, where the runs may
                // carry a web reference. Clickable spans in a TextView react to taps through its
                // movement method.
                val movemenent = KoinJavaComponent.get<MovementMethod>(MovementMethod::class.java, null, null)
                text = formatter.format(textValue)
                movementMethod = movemenent
            }
        } else {
            // The plain branch neither formats the string nor sets a movement method.
            binding.text.text = str
        }
        return binding.root
    }

    /**
     * Runs after onCreateView has returned the same binding's root, so the dummy view wired here
     * belongs to the content set there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireBinding() as FragmentTextBinding).dummy.setOnClickListener(DummyClickListener(this))
    }


    override fun clearBinding(binding: FragmentTextBinding) {
        @Suppress("NAME_SHADOWING") val binding = binding as FragmentTextBinding
    }
}
