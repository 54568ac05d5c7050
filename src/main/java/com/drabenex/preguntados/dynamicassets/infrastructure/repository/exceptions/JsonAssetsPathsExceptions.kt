package com.drabenex.preguntados.dynamicassets.infrastructure.repository.exceptions

/**
 * The failures of JsonAssetsPathsRepository's steps, each tracked with its own error code before it is thrown.
 */
class CouldNotWriteDataToFile : RuntimeException("could not write the assets paths file")

class CouldNotObtainPathFileLocationException : RuntimeException("could not obtain the assets paths file location")

class CouldNotCreateDirectoryFileLocationException : RuntimeException("could not create the assets paths directory")

class CouldNotTransformDataToJson : RuntimeException("could not turn the assets paths into json")
