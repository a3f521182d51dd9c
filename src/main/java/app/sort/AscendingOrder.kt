package app.sort

/**
 * reversed() returns the DescendingOrder singleton instead of wrapping, so reversing twice gives
 * AscendingOrder back.
 */
internal object AscendingOrder : Comparator<Comparable<Any>> {
	/**
	 * [a] と [b] を比較します．
	 */
	override fun compare(
		/** 比較対象 */
		a: Comparable<Any>,
		/** 比較対象 */
		b: Comparable<Any>
	): Int = a.compareTo(b)

	override fun reversed(): Comparator<Comparable<Any>> = DescendingOrder
}
