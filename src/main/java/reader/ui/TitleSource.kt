package reader.ui

import eu.f1_2

interface TitleSource {
    fun getTitle(): f1_2<String>
}
