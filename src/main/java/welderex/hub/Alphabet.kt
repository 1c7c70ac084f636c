/*
 * Holds a fixed 64-character table. AlphabetSupplier builds it only on the first read of
 * Alphabet.alphabet, and every later read returns that same array.
 */
package welderex.hub

class Alphabet {
    private object AlphabetSupplier : () -> CharArray {
        override fun invoke(): CharArray = charArrayOf(
            '0','1','2','3','4','5','6','7','8','9','N','b','c','F','e','f','g','h','G','j',
            'x','l','V','n','o','p','S','r','s','J','u','v','w','k','y','z','A','B','Y','D',
            'E','d','i','H','I','t','K','L','M','a','O','P','Q','R','q','T','U','m','W','X',
            'C','Z','_','-')
    }

    companion object {
        val alphabet: CharArray by lazy(AlphabetSupplier)
    }
}
