package welderex.hub

/** Where a pronunciation is played from (the word's pronunciation list, ...). */
enum class PlayScene {
    PRONOUNCE
}
