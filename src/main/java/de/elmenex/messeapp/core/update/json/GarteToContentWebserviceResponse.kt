/*
 * Body of the series' garteToContent.json: files, content items and topics, each empty by default.
 */
package de.elmenex.messeapp.core.update.json

class GarteToContentWebserviceResponse {
    var files: ArrayList<GarteToFilesJson> = ArrayList()
    var content: ArrayList<GarteToContentJson> = ArrayList()
    var topics: ArrayList<GarteToTopicsJson> = ArrayList()
}
