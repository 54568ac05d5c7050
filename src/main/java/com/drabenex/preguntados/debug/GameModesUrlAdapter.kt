/*
 * Shows one row per game mode in a debug list, with the mode's name, icon and current URL, plus a
 * button that opens a dialog for entering a proxy URL. The adapter only maps positions to list
 * items, and each GameModeViewHolder looks up its views once and is refilled by populate on every
 * bind. Accepting the dialog writes the text onto the bound game mode's url object and into the
 * row's field, so the change lives in the shared list items, not in the adapter.
 */
package com.drabenex.preguntados.debug

import android.text.Editable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.R
import com.drabenex.preguntados.debug.gamemodes.urls.GameMode
import com.drabenex.preguntados.styleguide.text.AutoSizeTextView

class GameModesUrlAdapter(private val gameModes: List<GameMode>) :
    RecyclerView.Adapter<GameModesUrlAdapter.GameModeViewHolder>() {

    /**
     * One default is shared by every row, and the dialog always opens with this text, not with a
     * value entered earlier.
     */
    private val proxyUrl = "http://proxy.example:4000/api/test"

    override fun onBindViewHolder(holder: GameModeViewHolder, position: Int) {
        holder.populate(gameModes[position], proxyUrl)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameModeViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.debug_configuration_game_mode_item,
            parent,
            false
        )
        return GameModeViewHolder(itemView)
    }

    override fun getItemCount(): Int = gameModes.size

    class GameModeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout that lacks any of these ids fail when the holder is created, not
         * later on bind.
         */
        private val name = view.findViewById<AutoSizeTextView>(R.id.debug_game_mode_name)!!
        private val proxyButton = view.findViewById<Button>(R.id.debug_game_mode_proxy_button)!!
        private val urlEditText = view.findViewById<AppCompatEditText>(R.id.debug_game_mode_edit_text)!!
        private val proxyLabel = view.findViewById<TextView>(R.id.debug_game_mode_proxy_text)!!
        private val icon = view.findViewById<ImageView>(R.id.debug_game_mode_image)!!

        fun populate(gameMode: GameMode, proxyUrl: String) {
            name.text = gameMode.name
            urlEditText.text = gameMode.url.getUrl().toEditable()
            // The listener is set again on every bind, so a recycled holder's dialog acts on the
            // game mode it now shows.
            proxyButton.setOnClickListener { showProxyDialog(gameMode, proxyUrl) }
            icon.setImageResource(gameMode.icon)
            // This is a case-sensitive substring test on the displayed text: a URL containing
            // "proxy" anywhere shows the label, while "Proxy" does not.
            proxyLabel.visibility =  if(urlEditText.text.toString().contains("proxy")) { View.VISIBLE } else { View.GONE }
        }

        fun showProxyDialog(gameMode: GameMode, url: String) {
            val editText = EditText(itemView.context)
            editText.inputType = InputType.TYPE_CLASS_TEXT
            editText.text = url.toEditable()
            val builder = AlertDialog.Builder(itemView.context)
            builder.setTitle("Url del proxy para ${gameMode.name}")
            builder.setView(editText)
            builder.setPositiveButton("Aceptar") { _, _ ->
                gameMode.url.proxyUrl = editText.text.toString()
                urlEditText.text = editText.text
            }
            builder.setNegativeButton("Cancelar") { dialog, which -> dialog.cancel() }
            builder.show()
        }

        fun String.toEditable(): Editable =
                Editable.Factory.getInstance().newEditable(this)

    }
}
