package welderex.hub

import coil.map.Mapper

/** A coil [Mapper] that maps data to data of the same type (AndroidResourceUriResolver maps Uri to Uri). */
interface DataMapper<T : Any> : Mapper<T, T>
