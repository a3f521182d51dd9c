package app.sort

/**
 * Swaps the operands instead of negating the result, so a compareTo of Int.MIN_VALUE still
 * reverses correctly.
 */
internal object DescendingOrder : Comparator<Comparable<Any>> {
	/**
	 * [a] と [b] を比較します．
	 */
	override fun compare(
		/** 比較対象 */
		a: Comparable<Any>,
		/** 比較対象 */
		b: Comparable<Any>
	): Int = b.compareTo(a)

	override fun reversed(): Comparator<Comparable<Any>> = AscendingOrder
}
