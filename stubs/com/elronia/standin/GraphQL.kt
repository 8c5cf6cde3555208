// Stand-in part: the small GraphQL executor under the stand-in for the GraphQL backend. It reads
// the operation document each request carries (operation, variables, fields, aliases, arguments)
// and shapes the answer by the document's selections, taking each field's value from resolvers.
package com.elronia.standin

/** A field's value may be a resolver that takes the field's arguments (or none). */
typealias Resolver = (args: Map<String, Any?>) -> Any?

/** A GraphQL error: its message goes into "errors", the field becomes null. */
class GraphQLError(message: String) : Exception(message)

class GraphQLField(
    val alias: String?,
    val name: String,
    val arguments: Map<String, Any?>,
    val selections: List<GraphQLField>?,
) {
    val key: String get() = alias ?: name
}

class GraphQLOperation(val type: String, val name: String?, val selections: List<GraphQLField>)

/** A variable reference inside an argument value, resolved when the field runs. */
class GraphQLVariable(val name: String)

/** An enum literal inside an argument value. */
class GraphQLEnum(val name: String)

/** Parses the subset of GraphQL the app's documents use: one operation, no fragments. */
class GraphQLParser(private val text: String) {
    private var pos = 0

    fun parseOperation(): GraphQLOperation {
        skip()
        var type = "query"
        var name: String? = null
        if (peek() != '{') {
            type = name()
            skip()
            if (peek() != '{' && peek() != '(') name = name()
            skip()
            if (peek() == '(') skipVariableDefinitions()
        }
        return GraphQLOperation(type, name, selectionSet())
    }

    private fun skipVariableDefinitions() {
        var depth = 0
        do {
            when (text[pos]) {
                '(' -> depth++
                ')' -> depth--
            }
            pos++
        } while (depth > 0)
        skip()
    }

    private fun selectionSet(): List<GraphQLField> {
        expect('{')
        val fields = ArrayList<GraphQLField>()
        while (peek() != '}') {
            var name = name()
            var alias: String? = null
            skip()
            if (peek() == ':') {
                pos++
                skip()
                alias = name
                name = name()
                skip()
            }
            val args = if (peek() == '(') arguments() else emptyMap()
            val selections = if (peek() == '{') selectionSet() else null
            fields += GraphQLField(alias, name, args, selections)
        }
        expect('}')
        return fields
    }

    private fun arguments(): Map<String, Any?> {
        expect('(')
        val args = LinkedHashMap<String, Any?>()
        while (peek() != ')') {
            val key = name()
            skip()
            expect(':')
            args[key] = value()
        }
        expect(')')
        return args
    }

    private fun value(): Any? {
        skip()
        val c = peek()
        val v: Any? = when {
            c == '$' -> { pos++; GraphQLVariable(name()) }
            c == '"' -> {
                val end = text.indexOf('"', pos + 1)
                text.substring(pos + 1, end).also { pos = end + 1 }
            }
            c == '[' -> {
                pos++
                val list = ArrayList<Any?>()
                while (peek() != ']') list += value()
                pos++
                list
            }
            c == '{' -> {
                pos++
                val map = LinkedHashMap<String, Any?>()
                while (peek() != '}') {
                    val key = name()
                    skip()
                    expect(':')
                    map[key] = value()
                }
                pos++
                map
            }
            c == '-' || c.isDigit() -> {
                val start = pos
                while (pos < text.length && (text[pos].isDigit() || text[pos] in "-+.eE")) pos++
                text.substring(start, pos).let { it.toLongOrNull() ?: it.toDouble() }
            }
            else -> when (val word = name()) {
                "true" -> true
                "false" -> false
                "null" -> null
                else -> GraphQLEnum(word)
            }
        }
        skip()
        return v
    }

    private fun name(): String {
        skip()
        val start = pos
        while (pos < text.length && (text[pos].isLetterOrDigit() || text[pos] == '_')) pos++
        if (start == pos) throw GraphQLError("Syntax error at $pos in document")
        return text.substring(start, pos)
    }

    private fun expect(c: Char) {
        skip()
        if (peek() != c) throw GraphQLError("Syntax error: expected '$c' at $pos")
        pos++
        skip()
    }

    private fun peek(): Char {
        skip()
        return if (pos < text.length) text[pos] else '\u0000'
    }

    private fun skip() {
        while (pos < text.length && (text[pos].isWhitespace() || text[pos] == ',')) pos++
    }
}

/**
 * Runs an operation against a root object: each selected field is read from a map (calling a
 * resolver with the field's arguments), and only the selected fields go into the answer.
 */
class GraphQLExecutor(private val variables: Map<String, Any?>) {
    val errors = ArrayList<Map<String, Any?>>()

    fun execute(value: Any?, selections: List<GraphQLField>, path: List<Any> = emptyList()): Any? = when (value) {
        null -> null
        is List<*> -> value.mapIndexed { i, item -> execute(item, selections, path + i) }
        is Map<*, *> -> {
            val out = LinkedHashMap<String, Any?>()
            for (field in selections) {
                val fieldPath = path + field.key
                out[field.key] = try {
                    var v = value[field.name]
                    if (v is Function0<*>) v = v()
                    if (v is Function1<*, *>) {
                        @Suppress("UNCHECKED_CAST")
                        v = (v as Resolver)(resolve(field.arguments) as Map<String, Any?>)
                    }
                    if (field.selections != null) execute(v, field.selections, fieldPath) else scalar(v)
                } catch (e: GraphQLError) {
                    errors += mapOf("message" to e.message, "path" to fieldPath)
                    null
                }
            }
            out
        }
        else -> value
    }

    private fun scalar(v: Any?): Any? = when (v) {
        is Enum<*> -> v.name
        is List<*> -> v.map { scalar(it) }
        else -> v
    }

    private fun resolve(value: Any?): Any? = when (value) {
        is GraphQLVariable -> variables[value.name]
        is GraphQLEnum -> value.name
        is Map<*, *> -> value.entries.associate { it.key as String to resolve(it.value) }
        is List<*> -> value.map { resolve(it) }
        else -> value
    }
}
