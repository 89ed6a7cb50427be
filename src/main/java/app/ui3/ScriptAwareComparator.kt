package app.ui3

import java.util.Comparator

class ScriptAwareComparator : Comparator<String?> {
    
    companion object {
        /**
         * Compares two names by script type: Japanese names come before
         * alphabet names, and names of unknown script come last.
         * 
         * Within the same script type, names are compared by natural order.
         */
        fun compareByScript(name1: String?, name2: String?): Int {
            // A null name counts as UNKNOWN and so sorts last.
            val script1 = name1?.let { detectScript(it) } ?: ScriptType.UNKNOWN
            val script2 = name2?.let { detectScript(it) } ?: ScriptType.UNKNOWN
            
            if (script1 == script2) {
                // Same script type - compare by natural alphabetical order
                return nullsLast<String>().compare(name1, name2)
            }
            
            // Different script types
            return when {
                script1 == ScriptType.JAPANESE && script2 == ScriptType.ALPHABET -> -1
                script1 == ScriptType.ALPHABET && script2 == ScriptType.JAPANESE -> 1
                
                // Unknown script type comes last
                script2 == ScriptType.UNKNOWN -> -1
                else -> 1
            }
        }
    }
    
    override fun compare(o1: String?, o2: String?): Int {
        return compareByScript(o1, o2)
    }
}
