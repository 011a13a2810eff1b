package unnamed

/**
 * One callback per item shape, each with its matching request type.
 */
interface JsonNodeVisitor {
    fun handleArray(items: Array<Item>, request: ArrayRequest): Any?

    fun handleList(items: List<*>, request: ListRequest): Any?

    fun handleNone(request: NoneRequest): Any?

    fun handleArrayList(items: ArrayList<*>, request: ArrayListRequest): Any?

    fun handleEmpty(request: EmptyRequest): Any?

    fun handleItem(item: Item, request: ItemRequest): Any?
}
