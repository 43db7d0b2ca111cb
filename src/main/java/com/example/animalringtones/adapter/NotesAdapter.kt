/*
 * Shows saved Notes in a RecyclerView and sends each row's actions to NotesViewModel. Binding
 * fills a row's title and image. The delete icon opens a Yes/No dialog that deletes the note by id
 * through the view model, and tapping the row increments ParentActivityssHouseDesign.countClicks.
 * The adapter keeps the list it was given and never removes a row itself, so the row changes only
 * when a new list is supplied.
 */
package com.example.animalringtones.adapter

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.example.animalringtones.databinding.FavItemsBinding
import com.example.animalringtones.dataclass.Notes
import com.example.animalringtones.viewmodel.NotesViewModel
import com.branevex.finalfingerprintanimation.ParentActivityssHouseDesign

class NotesAdapter(val noteslist: List<Notes>, private val viewModel: NotesViewModel) :
    RecyclerView.Adapter<NotesAdapter.notesviewHolder>() {

    class notesviewHolder(val binding: FavItemsBinding) : RecyclerView.ViewHolder(binding.root) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): notesviewHolder {
        val binding = FavItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return notesviewHolder(binding)
    }

    override fun onBindViewHolder(holder: notesviewHolder, position: Int) {
        // The note is captured here so the dialog's Yes handler, which runs later, deletes this
        // row's note by its id.
        val notes = noteslist[position]
        holder.binding.favTitle.text = notes.title
        holder.binding.imageView2.setImageResource(notes.image)

        holder.binding.ivDelete.setOnClickListener {
            val builder = AlertDialog.Builder(holder.itemView.context)
            builder.setTitle("Delete Note")
            builder.setMessage("Are you sure you want to delete this note?")
            builder.setPositiveButton("Yes") { dialog, _ ->
                val id = notes.id!!
                viewModel.deleteNotes(id)

                Toast.makeText(holder.itemView.context, "Deleted successfully", Toast.LENGTH_SHORT)
                    .show()
                dialog.dismiss()
            }
            builder.setNegativeButton("No") { dialog, _ ->
                dialog.dismiss()
            }
            // No is the only other choice, and it just dismisses, so nothing is deleted unless Yes
            // is tapped.
            val dialog = builder.create()
            dialog.show()
        }

        holder.binding.root.setOnClickListener {
            ParentActivityssHouseDesign.countClicks++
        }
    }

    override fun getItemCount(): Int {
        return noteslist.size
    }
}
